/*
 * Serializable holder for a single string, tampilkan, which starts empty and changes only through
 * its setter.
 */
package com.testing.gantidoa.helper;

import java.io.Serializable;

public class AdsLayout implements Serializable {
    private String tampilkan;

    public AdsLayout() {
        setTampilkan("");
    }

    public String getTampilkan() {
        return tampilkan;
    }

    public void setTampilkan(String tampilkan) {
        this.tampilkan = tampilkan;
    }
}
