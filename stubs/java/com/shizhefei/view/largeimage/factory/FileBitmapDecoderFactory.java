// Stand-in for shizhefei LargeImageView (com.shizhefei.view.largeimage): names the picture file to show.
package com.shizhefei.view.largeimage.factory;

import java.io.File;

public class FileBitmapDecoderFactory {
    public final String path;

    public FileBitmapDecoderFactory(File file) {
        this(file.getAbsolutePath());
    }

    public FileBitmapDecoderFactory(String path) {
        this.path = path;
    }
}
