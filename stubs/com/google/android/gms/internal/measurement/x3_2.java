package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public final class x3_2 {
    /** 1-based type: 2 string, 3 number, 4 boolean, 5 statement; anything else is unknown */
    public final int type;
    public final String name;
    public final List<x3_2> children;
    public final String stringValue;
    public final Double numberValue;
    public final Boolean booleanValue;

    public x3_2(int type, String name, List<x3_2> children, String stringValue, Double numberValue, Boolean booleanValue) {
        this.type = type;
        this.name = name;
        this.children = children == null ? Collections.<x3_2>emptyList() : children;
        this.stringValue = stringValue;
        this.numberValue = numberValue;
        this.booleanValue = booleanValue;
    }

    public int x() { return type; }
    public List<x3_2> p() { return children; }
    public String q() { return name; }
    public boolean r() { return stringValue != null; }
    public String s() { return stringValue; }
    public boolean t() { return booleanValue != null; }
    public boolean u() { return booleanValue != null && booleanValue; }
    public boolean v() { return numberValue != null; }
    public double w() { return numberValue == null ? 0.0d : numberValue; }
}
