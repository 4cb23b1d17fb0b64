/*
 * Abstract renderer with initialize, resize and dispose hooks, a public display reference, and a
 * state that starts at 0.
 */
package com.nortetec.play;

public abstract class SurfaceRenderer {
	public SWDisplay display;

	public abstract void dispose();
	public int state;
	public abstract void initialize();

	public abstract void resize(int width, int height);


	public SurfaceRenderer() {
		this.state = 0;
	}

}
