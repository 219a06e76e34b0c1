/*
 * Estimates how far and how long a fling travels, from the tracked touch speed and a deceleration
 * model built from the platform scroll friction and a screen-dependent coefficient. The
 * constructor stores the tracker before calling initPhysics, because initPhysics asks that tracker
 * for velocities in pixels per second. clampFlingDistance caps a requested distance at the
 * distance the current speed would cover. getVelocityFromDistance inverts that distance formula,
 * and getDuration turns the resulting speed into a duration.
 */
package com.gardatro.viewfractory.utils;

import android.content.Context;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

public class FlingScroller {

	private float mFriction = 0.35f;
	private float mScrollFriction;
	private float mPhysicalCoef;
	private float mPhysicalFriction;

	private final Context context;

	VelocityTracker velocityTracker;

	public FlingScroller(Context context,VelocityTracker velocityTracker) {
		mScrollFriction = ViewConfiguration.getScrollFriction();
		this.velocityTracker = velocityTracker;
		this.context = context;
		initPhysics(context);
	}

	private float computeDeceleration(float friction) {
		return mPhysicalCoef * 386.0878f * friction;
	}

	/**
	 * ln(0.78) / ln(0.9) is about 2.358, so durations scale with speed to the power of about 0.736
	 * and distances to the power of about 1.736.
	 */
	private static float DECELERATION_RATE = (float) (Math.log(0.78D) / Math
			.log(0.9D));

	/**
	 * Zero velocity gives log(0), which is negative infinity and makes the duration and distance
	 * built on it come out as 0.
	 */
	private double computeLogVelocity(int velocity) {
		return Math.log(Math.abs(velocity) * mFriction
				/ (mScrollFriction * mPhysicalFriction));
	}

	private int computeDuration(int velocity) {
		// Exponent 1 / (rate − 1), scaled by 100; a zero speed yields exp(−∞) = 0, so the duration
		// is 0.
		return (int) (Math.exp(computeLogVelocity(velocity)
				/ (DECELERATION_RATE - 1.0D)) * 100.0D);
	}

	private void initPhysics(Context context) {
		mPhysicalCoef = ScreenUtils.getPhysicalCoefficient(context);
		mPhysicalFriction = computeDeceleration(0.85f);
		// Units of 1000 give pixels per second; the later getXVelocity and getYVelocity reads
		// return whatever the tracker last computed.
		velocityTracker.computeCurrentVelocity(1000);
		mVelocity = (float) Math.hypot(velocityTracker.getXVelocity(),
				velocityTracker.getYVelocity());
	}

	public static class ViscousFluidInterpolator implements Interpolator {
		private static final float VISCOUS_SCALE = 8.0f;

		private static final float mNormalization;
		private static final float mOffset;

		static {
			// Scales the curve so an input of 1 maps to 1.
			mNormalization = 1.0f / viscousFluid(1.0f);
			mOffset = 1.0f - mNormalization * viscousFluid(1.0f);
		}

		private static float viscousFluid(float x) {

			x *= VISCOUS_SCALE;
			// Inputs below 0.125 (below 1 after scaling) take the first branch; larger ones
			// approach 1 exponentially.
			if (x < 1.0f)
				x = x - (1.0f - (float) Math.exp(-x));
			else {
				// The first branch gives 1 − (1 − e^−1) at x = 1, which equals this start value,
				// so the two pieces meet without a jump.
				float start = 0.36787945f;
				x = 1.0f - (float) Math.exp(1.0f - x);
				x = start + x * (1.0f - start);
			}
			return x;
		}

		public float getInterpolation(float input) {
			final float interpolated = mNormalization * viscousFluid(input);
			// Only positive outputs get the offset, so an input of 0 still returns 0.
			if (interpolated > 0) {
				return interpolated + mOffset;
			}
			return interpolated;
		}
	}

	private float 	mVelocity;

	public double clampFlingDistance(float distance){
		int velocity = (int) (mVelocity = (float) Math.hypot(velocityTracker.getXVelocity(),
							velocityTracker.getYVelocity()));
		double l = computeLogVelocity(velocity);
		// Fling distance = frictions × e^(rate / (rate − 1) × l), times the signed vertical share
		// of the speed; a zero speed multiplies by 1 to avoid dividing by zero.
		double distanceTemp = mScrollFriction * mPhysicalFriction * Math.exp(DECELERATION_RATE
				/ (DECELERATION_RATE - 1.0D) * l) * (mVelocity == 0.0f ? 1.0f :
				velocityTracker.getYVelocity() / mVelocity);
		int intDistanceTemp  = (int) Math.round(distanceTemp);
		// Whichever of the two values is smaller in magnitude is returned, keeping its own sign.
		if(Math.abs(distance) < Math.abs(intDistanceTemp)){
            return distance;
        }
		return intDistanceTemp;
	}

	public double getDuration(float distance) {
		int velocity = (int) (Math.abs(getVelocityFromDistance(distance)));
		float duration = computeDuration(velocity);
		return duration;
	}

	public double getVelocityFromDistance(float distance) {
		distance = Math.abs(distance);
		// A distance of 0 gives log(0) = −∞, so the derived velocity is 0.
		double l = Math.log(distance / (mScrollFriction * mPhysicalFriction));
		return Math.exp(l / DECELERATION_RATE * (DECELERATION_RATE - 1.0D))
				/ mFriction * (mScrollFriction * mPhysicalFriction);
	}

}
