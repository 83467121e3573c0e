// Stand-in for the easyframework library (not served by any registry): the members the app calls.
package com.easyframework.net;

import java.io.File;

/** One file part of a multipart request. */
public class UploadFile {
    public String contentType;
    public String name;
    public File file;
}
