/*
 * Steps a textured sprite through frame sequences. setAnimations installs the AnimationType set,
 * setAnimation picks one, and each visible draw swaps textureId once the frame time has passed,
 * then lets the parent draw. A run either ping-pongs, restarts at loopStart, or holds its last
 * frame. freeze stops stepping at once, while paused, setTimeout and requestFinish are only
 * checked when a run passes its last frame, where they fade or hide the sprite.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.BatchManager;
import com.galsabex.engine.TexturedSprite;

import javax.microedition.khronos.opengles.GL10;

public final class AnimatedSprite extends TexturedSprite
{
	/**
	 * Only read by setAnimation; whether a non-cyclic run restarts comes from
	 * AnimationType.looping instead.
	 */
	private boolean looping;// resize to the first frame when an animation is set
	private boolean frozen;//Are we currently freezing Animation?
	private boolean paused;//are we currently paused?
	private boolean finishRequested;

	private int frameIndex;
	private int frameStep;
	private int loopStart;
	private long nextFrameTime;
	/**
	 * Long.MAX_VALUE - 1 keeps the timeout test in draw from passing until setTimeout is called.
	 */
	private long timeoutTime;
	private AnimationType currentAnimation;
	private AnimationType[] animations;
	private float speedScale;

	/** Constructor that takes a sprite instead of animation */
	public AnimatedSprite(boolean flipped, boolean visible, float x, float y, ImageResource spi)
	{
		super(flipped, visible, x, y, spi.ordinal());
		initDefaults();
		// A null set leaves animations null, so draw renders the fixed image and never steps
		// frames.
		setAnimations((AnimationType[])null);
	}
	
	/** Constructor that takes an animation constructor array by default */
	public AnimatedSprite(float x, float y, AnimationType[] animations)
	{
		// animations must be non-null and non-empty, because element 0 is read before
		// setAnimations runs its checks.
		super(true, true, x, y, animations[0].frames[0].ordinal());
		initDefaults();
		setAnimations(animations);
	}

	public AnimatedSprite(boolean flipped, boolean visible, float x, float y, float tx, float ty, float tw, float th, AnimationType[] animations)
	{
		super(flipped, visible, x, y, tx, ty, tw, th, animations[0].frames[0].ordinal());
		initDefaults();
		setAnimations(animations);
	}

	private void initDefaults()// take most default settings and place here when several constructors are made
	{
		this.looping = true;
		this.finishRequested = false;
		this.paused = false;
		timeoutTime = Long.MAX_VALUE - 1;
	}

	/** Set all the possible animations in the animation constructor (Array of AnimationType) */
	public final void setAnimations(AnimationType[] animations)
	{
		this.speedScale = 1;
		this.loopStart = 0;
		if (animations != null)
		{
			if (animations.length > 0)
			{
				this.animations = animations;
				setAnimation(0);
				textureId = animations[0].frames[0].ordinal();

				// Are we batching sprites?
				if (BatchManager.isBatchingEnabled())
				{
					// Record individual frames
					for (AnimationType animation : animations)
					{
						for (int a = 0, count = animation.frameCount; a < count; a++)
							BatchManager.recordIndex(animation.frames[a].ordinal());
					}
				}
			}
		}
		else
		{
			this.animations = null;
		}
	}

	@Override
	public final void draw(GL10 gl, float width, float height, float parentHorzScale, float parentVertScale, float parentAlpha)
	{
		if (visible)
		{
			// Advance through the animation
			if (animations != null && !frozen)
			{
				long time = GameTimer.getTime();
				if (time > nextFrameTime)
				{
					AnimationType currentAnimation = this.currentAnimation;
					frameIndex += frameStep;

					// Are we at the end of this animation?
					boolean cycleAnimation = true;
					if (frameIndex >= currentAnimation.frameCount)
					{
						// Past the last frame, the sprite fades by 0.0025 per unit of deltaTime
						// (deltaTime 16 removes 0.04 alpha per draw). nextFrameTime 0 keeps this
						// branch running on every draw until alpha reaches 0 and the sprite is
						// hidden.
						if (paused || GameTimer.getTime() > timeoutTime)// fade out instead of cycling
						{
							cycleAnimation = false;
							addAlpha(-0.0025f * GameTimer.deltaTime);
							nextFrameTime = 0;
							if (getAlpha() == 0)
								setVisible(false);
						}
						else if (finishRequested)
						{
							cycleAnimation = false;
							setVisible(false);
						}
					}

					// Should we cycle the animation?
					if (cycleAnimation)
					{
						if (currentAnimation.cyclic)
						{
							// Ping-pong: with 4 frames, index 3 plus step 1 gives 4, which is
							// pulled back to 3 with step -1, so the end frame shows for two
							// delays. At the start, -1 becomes 0 and the step turns positive.
							if (frameIndex >= currentAnimation.frameCount)
							{
								frameIndex--;
								frameStep = -1;
							}
							else if (frameIndex < 0)
							{
								frameIndex++;
								frameStep = 1;
							}
						}
						else if (frameIndex >= currentAnimation.frameCount)
						{
							// Restarts at loopStart (0 unless setLoopStart was called) or holds
							// the last frame.
							if (currentAnimation.looping)
								frameIndex = loopStart;
							else
								frameIndex = currentAnimation.frameCount - 1;
						}

						// Set the new texture
						textureId = currentAnimation.frames[frameIndex].ordinal();

						// Increment the time
						nextFrameTime = (long)(time + (currentAnimation.frameDelayMs / speedScale));
					}
				}
			}

			// Draw the contents
			super.draw(gl, width, height, parentHorzScale, parentVertScale, parentAlpha);
		}
	}
	
	
	public final void resetFrame() 
	{
		setFrame(0);
	}

	public final void setAnimation(int index)
	{
		if (animations != null && getAnimationCount() > index)
		{
			currentAnimation = animations[index];
			setFrame(0);
			frameStep = 1;
			nextFrameTime = 0;

			setAlpha(1);

			if (looping)
				setSize(currentAnimation.frames[0].width, currentAnimation.frames[0].height);
		}
	}

	public final void setFrame(int frame)
	{
		if (frame < getFrameCount())
		{
			textureId = currentAnimation.frames[frame].ordinal();
			this.frameIndex = frame;
		}
	}
	
	public final int getFrameCount()
	{
		return currentAnimation != null ? currentAnimation.frameCount : 0;
	}

	public final int getAnimationCount()
	{
		return animations != null ? animations.length : 0;
	}

	public final void setSpeedScale(float speedScale)
	{
		this.speedScale = speedScale;
	}

	public final void freeze()
	{
		frozen = true;
	}

	public final void unfreeze()
	{
		frozen = false;
	}

	public final void requestFinish()
	{
		finishRequested = true;
	}

	public final void setLoopStart()
	{
		// Fixed restart index for looping non-cyclic runs; setAnimations resets it to 0.
		loopStart = 6;
	}
	
	public final void setLooping(boolean looping)
	{
		this.looping = looping;
	}

	public final void setPaused(boolean paused)
	{
		this.paused = paused;
	}

	public final void playRandomAnimation()
	{
		setAnimation(RandomUtil.randomIntBelow(getAnimationCount()));
	}

	public final void setTimeout()
	{
		// Arms the fade-out, so after this time the next run end fades instead of looping.
		timeoutTime = GameTimer.getTimeOffset(3000);
	}
}
