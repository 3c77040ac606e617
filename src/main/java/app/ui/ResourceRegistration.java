package app.ui;

public final class ResourceRegistration {
	/**
	 * Registers the loader's buffer under the given classId.
	 */
	public ResourceRegistration(int classId, BufferSource loader) {
		// Registration is a side effect of construction; the object keeps nothing.
		Codec.register(classId, loader.getBuffer());
	}
}
