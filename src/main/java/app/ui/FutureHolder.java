/*
 * Holds one Future in a final field set once by the constructor.
 */
package app.ui;

import java.util.concurrent.Future;

public final class FutureHolder{
    public final Future future;

    public FutureHolder(Future f){
        this.future = f;
    }
}
