/*
 * Contract for types that write themselves to a ReadContext and restore themselves from one
 * together with a ConfigNode.
 */
package app.ui;

public interface Persistable {
    void write(ReadContext context);

    void read(ReadContext context, ConfigNode node);
}
