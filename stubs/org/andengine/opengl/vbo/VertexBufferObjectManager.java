// Stand-in for AndEngine's VertexBufferObjectManager: no GL buffers, only passed around.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
