/*
 * Image-loading defaults: an "i " name prefix, accepted extensions in lower and upper case, and a
 * 1024 max size.
 */
package app.ui;

public final class ImageLoadSettings
        extends BaseTexture {
    public String namePrefix = "i ";
    public String[] supportedExtensions = new String[]{"png", "PNG", "jpeg", "JPEG", "jpg", "JPG", "cim", "CIM", "etc1", "ETC1", "ktx", "KTX", "zktx", "ZKTX"};
    public int maxSize = 1024;

    public ImageLoadSettings() {
    }
}
