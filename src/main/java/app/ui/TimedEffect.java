/*
 * Draws a delayed four-frame sprite effect after an entity's delay plus duration, and reports
 * expiry via isVisible.
 */
package app.ui;

public final class TimedEffect extends RenderCommand {
	
	public final short savedX,savedY;
	public final int delay,duration;
	public long startTime=TimeState.getTimestamp();
	public final Entity source;
	
	public TimedEffect(Entity source,int delay,int duration){
		this.delay=delay;
		this.duration=duration;
		this.source=source;
		// The entity's width and height are saved for the move check in isVisible.
		savedX=source.getWidth();
		savedY=source.getHeight();
		source.readGroup();
		source.readIndex();
	}
	
	@Override
	public final void drawAt(Renderer gl,int unitScale,int x,int y){
		if(unitScale==10)
			return;
		
		long iSlept=TimeState.currentTime-startTime;
		if(delay>iSlept)
			return;
		int d=delay+duration;
		if(iSlept>d){
			final int k;
			// Each frame lasts 75 ms. With delay 100 and duration 200 (d = 300), 380 ms elapsed
			// gives frame 2.
			if(iSlept<d+75)
				k=1;
			else if(iSlept<d+150)
				k=2;
			else if(iSlept<d+225)
				k=3;
			else
				k=4;
			// the last frame is drawn at every scale
			if(unitScale!=0||k==4)
				gl.drawImage(SpriteSheets.sprites.getSheet((byte)0,167,false).getFrame(k).getFrameRegion(),x,y);
		}
	}
	
	@Override
	public final boolean isVisible(){
		// This is true once 300 ms have passed after delay plus duration, or earlier if the
		// source's data position differs from the saved values while its variant is 0.
		boolean r=TimeState.currentTime-startTime>duration+300+delay;
		
		if((savedX!=source.data.posX||savedY!=source.data.posY)&&source.data.variant==0)
			r=true;
		return r;
	}
}
