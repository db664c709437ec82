/*
 * Declares no members; it only gives FileProvider a separate class name.
 */
package com.torrafen.elf.update;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
