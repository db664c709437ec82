/*
 * Base for request bodies; it inherits Serializable and the Gson JSON toString.
 */
package com.torrafen.elf.base;

public class BaseRequest extends BaseEntity {
}
