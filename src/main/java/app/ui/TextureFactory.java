/*
 * Loads textures by name. The static create supplies texture data that decodes an image file when
 * reset is called. The decoded pixmap is converted to the requested format if one is given, and is
 * handed out once through getBuffer. Size, format and the flags are reported from fields filled by
 * the last reset.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public interface TextureFactory {
    Texture loadTexture(String name);

    /** The data of a texture read from an image file, in format when one is given. */
    static TextureSource2 create(FileHandle file, Pixmap.Format format, boolean useMipMaps) {
        return new FileSource(file, format, useMipMaps);
    }

    /** Decodes its file on reset; the texture takes the decoded pixmap once and disposes it. */
    final class FileSource implements TextureSource2 {
        public final FileHandle file;
        public final boolean useMipMaps;
        /**
         * Holds the requested format, where null keeps the file's own format. After reset it holds
         * the pixmap's actual format.
         */
        public Pixmap.Format format;
        public Pixmap pixmap;
        public int width;
        public int height;

        public FileSource(FileHandle file, Pixmap.Format format, boolean useMipMaps) {
            this.file = file;
            this.format = format;
            this.useMipMaps = useMipMaps;
        }

        @Override
        public TextureDataType getType() {
            return TextureDataType.Pixmap;
        }

        @Override
        public boolean isReady() {
            return this.pixmap != null;
        }

        @Override
        public void reset() {
            // The file is decoded again on every reset, which makes isReady true.
            Pixmap loaded = new Pixmap(this.file);
            // Conversion draws the decoded image into a new pixmap of the same size in the
            // requested format. The decoded original is disposed, so only one pixmap stays alive.
            if (this.format != null && loaded.getFormat() != this.format) {
                Pixmap converted = new Pixmap(loaded.getWidth(), loaded.getHeight(), this.format);
                converted.drawPixmap(loaded, 0, 0);
                loaded.dispose();
                loaded = converted;
            }
            this.pixmap = loaded;
            // width, height and format keep describing the image after getBuffer clears the
            // pixmap.
            this.format = loaded.getFormat();
            this.width = loaded.getWidth();
            this.height = loaded.getHeight();
        }

        @Override
        public Pixmap getBuffer() {
            // The stored reference is cleared, so a second call returns null and isReady stays
            // false until the next reset.
            Pixmap taken = this.pixmap;
            this.pixmap = null;
            return taken;
        }

        @Override
        public boolean isLooping() {
            return true;
        }

        @Override
        public void setLives(int target) {
            // Always throws, because this source only hands out a pixmap.
            throw new GameRuntimeException("This TextureData implementation does not upload data itself");
        }

        @Override
        public int getFrame() {
            // Reports the pixmap width through getFrame; getIndex below reports the height.
            return this.width;
        }

        @Override
        public int getIndex() {
            return this.height;
        }

        @Override
        public Pixmap.Format getFormat() {
            return this.format;
        }

        @Override
        public boolean isFlipped() {
            // Returns the mipmap flag given to the constructor.
            return this.useMipMaps;
        }

        @Override
        public boolean isFinished() {
            return true;
        }
    }
}
