/*
 * Draws planar YUV frames with OpenGL ES 2.0. Three single-channel textures hold the Y, U and V
 * planes, and a fragment shader converts them to RGB on a full-screen quad drawn as a triangle
 * strip. resize() builds the shader program and textures, draw() uploads the planes and renders,
 * and dispose() frees the GL objects through the display's event queue. draw() needs resize() to
 * have run first so the program, attribute locations and textures exist.
 */
package com.nortetec.play;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class YuvRenderer extends SurfaceRenderer
{
    private int     program       = 0;
    private int     positionAttrib;
    private int     texCoordAttrib;

    private int     yTextureLoc;
    private int     uTextureLoc;
    private int     vTextureLoc;
    private int[]   textures;
    private int     width         = 0;
    private int     height        = 0;
    private ByteBuffer    yPlane        = null;
    private ByteBuffer    uPlane        = null;
    private ByteBuffer    vPlane        = null;

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    /**
     * Quad corners in triangle-strip order: bottom-right, bottom-left, top-right, top-left, as x,
     * y, z triples.
     */
    private final float[] vertices   = { 1.0f, -1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f };

    /**
     * Texture coordinates matching the vertex order; the shader flips y so texture row 0, the
     * first uploaded row, appears at the top.
     */
    private final float[] texCoords  = { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f };

    public YuvRenderer( SWDisplay display , int state )
    {
        this.display = display;
        this.state = state;
    }

    /**
     * Any earlier program and textures are deleted first, so repeated resize calls do not
     * accumulate GL objects.
     */
    private void initProgram( )
    {
        if( program != 0 )
        {
            GLES20.glDeleteProgram( program );
            program = 0;
        }
        vertexBuffer = GlUtil.createFloatBuffer( vertices );
        texCoordBuffer = GlUtil.createFloatBuffer( texCoords );

        int result;

        String vertexShader;

        // A rotated display uses positions as given. Otherwise the column-major matrix maps (x, y)
        // to (-y, x), turning the quad 90 degrees counter-clockwise.
        if( display.isRotated( ) )
        {
            vertexShader = "attribute vec4 aPosition;\n" + "attribute vec2 aTexCoord;\n" + "varying   vec2 vTexCoord;\n" + "void main()\n" + "{\n"
                    + "vTexCoord   = vec2(aTexCoord.x,1.0 - aTexCoord.y);\n"
                    + "gl_Position = aPosition;\n" + "}\n";
        }
        else
        {
            vertexShader = "attribute vec4 aPosition;\n" + "attribute vec2 aTexCoord;\n" + "varying   vec2 vTexCoord;\n" + "void main()\n" + "{\n"
                    + "mat4 RotationMatrix = mat4(0.0,1.0, 0.0,0.0, -1.0,0.0, 0.0,0.0, 0.0,0.0, 1.0,0.0, 0.0,0.0, 0.0,1.0);\n"
                    + "vTexCoord   = vec2(aTexCoord.x,1.0 - aTexCoord.y);\n" + "gl_Position = RotationMatrix * aPosition;\n" 
                    + "}\n";
        }

        // U and V are centred by subtracting 0.5. With the column-major matrix, R = Y + 1.13983 V,
        // G = Y - 0.39425 U - 0.5806 V and B = Y + 2.03211 U.
        String fragmentShader = "precision mediump float;\n" + "varying  vec2 vTexCoord;\n" + "uniform  sampler2D yTexture;\n"
                + "uniform  sampler2D uTexture;\n" + "uniform  sampler2D vTexture;\n" + "void main(){\n" + "    vec3 yuv;\n" + "    vec3 rgb;\n"
                + "    yuv.r = texture2D(yTexture,vTexCoord).r;\n" + "    yuv.g = texture2D(uTexture,vTexCoord).r - 0.5;\n"
                + "    yuv.b = texture2D(vTexture,vTexCoord).r - 0.5;\n" + "    rgb   = mat3(1.0,1.0,1.0, 0.0,-0.39425,2.03211, 1.13983,-0.5806,0.0)*yuv;\n"
                + "    gl_FragColor = vec4(rgb,1.0);\n" + "}\n";

        program = GlUtil.createProgram( vertexShader, fragmentShader );
        result = program;

        // Locations and textures are set up only when createProgram returns a positive id;
        // otherwise the old values remain.
        if( result > 0 )
        {
            positionAttrib = GLES20.glGetAttribLocation( program, "aPosition" );
            texCoordAttrib = GLES20.glGetAttribLocation( program, "aTexCoord" );
            yTextureLoc = GLES20.glGetUniformLocation( program, "yTexture" );
            uTextureLoc = GLES20.glGetUniformLocation( program, "uTexture" );
            vTextureLoc = GLES20.glGetUniformLocation( program, "vTexture" );

            if( textures != null )
            {
                GLES20.glDeleteTextures( 3, textures, 0 );
            }
            textures = new int[3];

            // Texture units 0, 1 and 2 hold Y, U and V, matching the sampler uniforms set in
            // draw().
            GLES20.glGenTextures( 3, textures, 0 );
            for( int i : textures )
            {
                GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, i );
                GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT );
                GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT );

                GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR );
                GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR );
            }
        }
        SWLog.b( "SWRenderer1-j", "id:" + state + ", initTexture: " + program );
    }

    @Override
    public void initialize( )
    {
        draw( );
    }

    @Override
    public void resize( int width, int height )
    {
        initProgram( );
    }

    @Override
    public void dispose( )
    {
        // The deletes are wrapped in a Runnable for display.queueEvent, because GL objects can
        // only be deleted with their context current.
        display.queueEvent( new Runnable( )
        {

            @Override
            public void run( )
            {
                SWLog.b( "SWRenderer1-j", "id:" + state + ", deleting program " + program );
                if( program != 0 )
                {
                    GLES20.glDeleteProgram( program );
                    program = 0;
                }
                if( textures != null )
                {
                    GLES20.glDeleteTextures( 3, textures, 0 );
                    textures = null;
                }

            }
        } );
    }

    public void draw( )
    {

        // Draws nothing until both dimensions are positive and all three planes are present.
        if( width <= 0 || height <= 0 || yPlane == null || uPlane == null || vPlane == null )
            return;

        GLES20.glUseProgram( program );
        GLES20.glEnableVertexAttribArray( positionAttrib );
        GLES20.glVertexAttribPointer( positionAttrib, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer );
        GLES20.glEnableVertexAttribArray( texCoordAttrib );
        GLES20.glVertexAttribPointer( texCoordAttrib, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer );

        GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, textures[0] );

        // GL_LUMINANCE stores one byte per texel, which the shader reads from .r; Y is full size.
        GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yPlane );

        GLES20.glActiveTexture( GLES20.GL_TEXTURE1 );
        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, textures[1] );

        // U and V are half width and half height. For example, a 1280x720 frame gives 640x360
        // chroma planes, a 4:2:0 layout.
        GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width / 2, height / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, uPlane );

        GLES20.glActiveTexture( GLES20.GL_TEXTURE2 );
        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, textures[2] );

        GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width / 2, height / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, vPlane );

        GLES20.glUniform1i( yTextureLoc, 0 );
        GLES20.glUniform1i( uTextureLoc, 1 );
        GLES20.glUniform1i( vTextureLoc, 2 );

        // Four vertices as a strip make two triangles covering the whole viewport.
        GLES20.glDrawArrays( GLES20.GL_TRIANGLE_STRIP, 0, 4 );

        GLES20.glDisableVertexAttribArray( texCoordAttrib );
        GLES20.glDisableVertexAttribArray( positionAttrib );
    }
}
