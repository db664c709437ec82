/*
 * Base for serializable data objects whose toString is their Gson JSON form.
 */
package com.torrafen.elf.base;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
