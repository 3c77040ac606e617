package app.ui;

/**
 * One block of matrices in a ResourceTable. The table only holds them; no file reads into one.
 */
public final class MatrixBlock {
}
