/*
 * A marker type that adds nothing to libGDX's Disposable beyond dispose.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

public interface ShaderProvider extends Disposable {

}
