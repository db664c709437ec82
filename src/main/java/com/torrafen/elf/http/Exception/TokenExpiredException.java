/*
 * Unchecked exception that declares no fields, constructors or message of its own.
 */
package com.torrafen.elf.http.Exception;

public class TokenExpiredException extends RuntimeException {

}
