/*
 * Serializable so that it can go into fragment arguments through Bundle.putSerializable. type
 * stays null unless it is set after construction.
 */
package com.syteto.bean;

import java.io.Serializable;

/**
 * A named category handed to a list fragment: id is a category keyword, team id, player id or
 * league id, and type a standing type where the list needs one.
 */
public class GoldCategories implements Serializable {

    public String name;

    public String id;

    public String type;

    public GoldCategories(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
