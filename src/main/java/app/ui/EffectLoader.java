/*
 * Loads a particle effect from a text file. It reads emitter blocks until the file ends. It then
 * creates a texture for each image an emitter names, resolved in the effect file's folder and
 * shared by file name, and gives each emitter's particles a sprite chosen by the emitter's sprite
 * mode.
 */
package app.ui;

import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 特效加载器。继承 BaseHandler，读取特效文件中的各个发射器，
 * 并为其引用的图片创建纹理精灵后绑定到发射器的粒子上。
 */
public final class EffectLoader extends BaseHandler {

    public EffectLoader(PathResolver resolver) {
        super(resolver);
    }

    @Override
    public final ActorList getDependencies(String text, FileHandle file, BaseTexture parameter) {
        // Reports no dependencies by returning null.
        EffectParameters effectParam = (EffectParameters) parameter;
        return null;
    }

    @Override
    public final Object createHandle(AssetManager context, String text, FileHandle file, BaseTexture parameter) {
        EffectParameters effectParam = (EffectParameters) parameter;
        EffectData effect = new EffectData();
        // Image files are looked up next to the effect file, not by the paths written inside it.
        FileHandle imagesDir = file.parent();
        InputStream input = file.read();
        // Cleared so that the effect holds only the emitters read from this file.
        effect.emitters.clear();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(input), 512);

            while(true) {
                // Each pass builds one Emitter from the reader and then reads one separator line.
                // A null line means end of file and stops the loop, so the file must end right
                // after an emitter block.
                Emitter emitter = new Emitter(reader);
                effect.emitters.add(emitter);
                String line = reader.readLine();

                if(line == null) {
                    break;
                }
            }
        } catch (IOException e) {
            // Any read error is rethrown unchecked, with the file named in the message.
            throw new GameRuntimeException("Error loading effect: " + file, e);
        } finally {
            // Closing the BufferedReader also closes the wrapped input stream, and closeQuietly
            // ignores errors while closing.
            StreamUtils.closeQuietly(reader);
        }

        // The textures created below belong to this effect.
        effect.ownsTextures = true;
        // Keyed by bare file name, so two emitters naming the same image share one texture.
        OpenHashMap loaded = new OpenHashMap(effect.emitters.size);
        int count = effect.emitters.size;
        for(int idx = 0; idx < count; ++idx) {
            Emitter emitter;
            if((emitter = (Emitter)effect.emitters.get(idx)).imagePaths.size != 0) {
                ActorList sprites = new ActorList();

                ItemIterator paths = emitter.imagePaths.iterator();
                while(paths.hasNext()) {
                    String path = (String)paths.next();
                    String name;
                    TextureSprite sprite;
                    // Backslashes become slashes and only the last path part is kept. For example,
                    // "fx\\img\\spark.png" becomes "spark.png", which is then read from imagesDir.
                    if((sprite = (TextureSprite)loaded.get(name = (new File(path.replace('\\', '/'))).getName())) == null) {
                        FileHandle imageFile = imagesDir.child(name);
                        // The second argument turns off mipmap generation for the texture.
                        sprite = new TextureSprite(new Texture(imageFile, false));
                        loaded.put(name, sprite);
                    }

                    sprites.add(sprite);
                }

                emitter.sprites = sprites;
                if(sprites.size != 0) {
                    int length = emitter.particles.length;
                    EffectParticle particle;

                    // Assignment stops at the first null particle slot.
                    for(int i = 0; i < length && (particle = emitter.particles[i]) != null; ++i) {
                        TextureSprite region = null;
                        switch(emitter.spriteMode) {
                            case SINGLE:
                                // SINGLE mode gives every particle the first sprite.
                                region = (TextureSprite)sprites.first();
                                break;
                            case ANIMATED:
                                float progress = 0;
                                region = (TextureSprite)sprites.get(Math.min((int)((1.0F - progress / progress) * sprites.size), sprites.size - 1));
                                break;
                            case RANDOM:
                                // RANDOM mode picks an index from 0 to size-1 inclusive for each
                                // particle.
                                region = (TextureSprite)(sprites.size == 0 ? null : sprites.items[MathUtils.random.nextInt(sprites.size - 1 - 0 + 1) + 0]);
                        }

                        particle.setRegion(region);
                        // The origin is copied from the chosen sprite, so every particle gets a
                        // non-null region here.
                        particle.setOrigin(region.getOriginX(), region.getOriginY());
                    }
                }
            }
        }

        return effect;
    }
}
