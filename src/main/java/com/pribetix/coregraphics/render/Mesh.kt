/*
 * Holds a 2D triangle mesh and turns it into the float and short NIO buffers that a renderer
 * uploads. Setting vertexTransform or uvTransform recomputes a transformed copy from the untouched
 * source arrays and drops the matching cached buffer, and each buffer getter rebuilds lazily on
 * its next read. transform, clone and applyTextureFrame work from the transformed arrays, so the
 * copies they make bake in the current transforms.
 */
package com.pribetix.coregraphics.render

import com.pribetix.coregraphics.geometry.Face
import com.pribetix.coregraphics.geometry.Matrix2D
import com.pribetix.coregraphics.geometry.Point2
import com.pribetix.coregraphics.geometry.Rect2
import com.pribetix.coregraphics.geometry.transformPoints
import java.nio.FloatBuffer
import java.nio.ShortBuffer

class Mesh(
    vertices: Array<Point2>,
    uvs: Array<Point2>,
    val indices: Array<Face>
) {
    constructor(parameter: GeometryData) : this(
        parameter.vertices,
        parameter.uvs,
        parameter.indices
    )

    private val vertices = vertices
    /**
     * A var because applyTextureFrame replaces it, and a later uvTransform is then applied to that
     * new base.
     */
    private var uvs = uvs
    private var transformedVertices = vertices
    private var transformedUvs = uvs
    var vertexTransform: Matrix2D = Matrix2D.IDENTITY
        set(value) {
            field = value
            // Starts from the source vertices, so each set replaces the previous transform rather
            // than composing with it.
            transformedVertices = vertices.transformPoints(field).toTypedArray()
            cachedVertexBuffer = null
        }
    var uvTransform: Matrix2D = Matrix2D.IDENTITY
        set(value) {
            field = value
            transformedUvs = uvs.transformPoints(field).toTypedArray()
            cachedUvBuffer = null
        }
    private var cachedVertexBuffer: FloatBuffer? = null
    private var cachedUvBuffer: FloatBuffer? = null
    private var cachedIndexBuffer: ShortBuffer? = null

    val vertexBuffer: FloatBuffer
        get() {
            if (cachedVertexBuffer == null) {
                cachedVertexBuffer = buildVertexBuffer()
            }
            return cachedVertexBuffer!!
        }

    val vertexBufferByteSize: Int
        get() = vertexBuffer.capacity() * 4

    private fun buildVertexBuffer(): FloatBuffer {
        // Three floats per vertex with the third fixed at 1, so two vertices give [x0, y0, 1, x1,
        // y1, 1].
        val arr = FloatArray(transformedVertices.size * 3)
        for (i in transformedVertices.indices) {
            val p = transformedVertices[i]
            arr[i * 3] = p.x
            arr[i * 3 + 1] = p.y
            arr[i * 3 + 2] = 1f
        }
        return BufferUtils.toFloatBuffer(arr)
    }

    val uvBuffer: FloatBuffer
        get() {
            if (cachedUvBuffer == null) {
                cachedUvBuffer = buildUvBuffer()
            }
            return cachedUvBuffer!!
        }

    val uvBufferByteSize: Int
        get() = uvBuffer.capacity() * 4

    private fun buildUvBuffer(): FloatBuffer {
        val arr = FloatArray(transformedUvs.size * 2)
        for (i in transformedUvs.indices) {
            val p = transformedUvs[i]
            arr[i * 2] = p.x
            arr[i * 2 + 1] = p.y
        }
        return BufferUtils.toFloatBuffer(arr)
    }

    val indexBuffer: ShortBuffer
        get() {
            if (cachedIndexBuffer == null) {
                cachedIndexBuffer = buildIndexBuffer()
            }
            return cachedIndexBuffer!!
        }

    val indexBufferByteSize: Int
        get() = indexBuffer.capacity() * 2

    private fun buildIndexBuffer(): ShortBuffer {
        val shorts = ShortArray(indices.size * 3)
        for (i in indices.indices) {
            val f = indices[i]
            shorts[i * 3] = f.x
            shorts[i * 3 + 1] = f.y
            shorts[i * 3 + 2] = f.z
        }
        return BufferUtils.toShortBuffer(shorts)
    }

    /**
     * Applies matrix on top of the current transformed vertices; the new mesh starts with identity
     * transforms.
     */
    fun transform(matrix: Matrix2D): Mesh {
        return Mesh(
            transformedVertices.transformPoints(matrix).toTypedArray(),
            transformedUvs.clone(),
            indices.clone()
        )
    }


    fun clone(): Mesh {
        return Mesh(transformedVertices.clone(), transformedUvs.clone(), indices.clone())
    }

    fun applyTextureFrame(textureFrame: Rect2) {
        // The UVs become the current transformed vertex positions mapped through
        // textureFrame.transformTo of the unit rect, and uvTransform is not reapplied until it is
        // set again.
        uvs = transformedVertices.clone()
            .transformPoints(textureFrame.transformTo(Rect2(0f, 0f, 1f, 1f)))
            .toTypedArray()
        transformedUvs = uvs
        cachedUvBuffer = null
    }

    override fun toString(): String {
        var ret = ""
        transformedVertices.forEach {
            ret += "${it.toString()}\n"
        }
        transformedUvs.forEach {
            ret += "${it.toString()}\n"
        }
        indices.forEach {
            ret += "${it.toString()}\n"
        }
        return ret
    }
}
