package com.privetix.skeleton.utils.datautils.photoutils;

import android.support.v4.content.FileProvider;

/**
 * The app's FileProvider; its authority is the package name and res/xml/file_paths lists the
 * folders it shares.
 */
public class PrivetixFileProvider extends FileProvider {
}
