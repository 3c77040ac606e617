package app.ui;

import com.badlogic.gdx.utils.ShortArray;

/** A growing list of shorts, as a packet reads them (ShortDataReader). */
public final class ShortList extends ShortArray {
}
