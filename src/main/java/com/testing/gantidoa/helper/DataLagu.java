package com.testing.gantidoa.helper;

import java.io.Serializable;

/**
 * One file of a category's archive: its file name, and the server and folder that hold it.
 */
public class DataLagu implements Serializable {
    private String name;
    private String link;

    public DataLagu() {
        setName("");
        setLink("");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
