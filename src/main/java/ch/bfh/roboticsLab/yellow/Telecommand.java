/*
 * Collects the parts of one command as optional nested objects that stay null until a setter first
 * fills them, so a caller sets only what it needs. Each setter creates its part on first use,
 * overwrites it in place afterwards and returns this, which lets calls chain, as in
 * setState(s).setVelocities(0.2f, 0f). Getters hand back the values as a new float array or null,
 * and the reactive navigation getters fall back to -1. The public timestamp, lidar step and lidar
 * parameters can also be read and written directly.
 */
package ch.bfh.roboticsLab.yellow;

public class Telecommand
{

	/*
	 * lokale Implementationen der einzelner Optionen.
	 */

	private class State
	{
		public YellowProtoBuffer.StateName stateName;

		public String toString()
		{
			return "State = " + this.stateName;
		}
	}

	private class Velocities
	{
		public float linearSpeed, angularSpeed;

		Velocities(float l, float a)
		{
			linearSpeed = l;
			angularSpeed = a;
		}

		public String toString()
		{
			return "Velocities = [ " + this.linearSpeed + ", " + this.angularSpeed + " ]";
		}
	}

	private class Pose
	{
		public float x, y, alpha;

		Pose(float x_, float y_, float alpha_)
		{
			x = x_;
			y = y_;
			alpha = alpha_;
		}

		public String toString()
		{
			return "Pose = [ " + this.x + ", " + this.y + ", " + this.alpha + " ]";
		}
	}

	public class LidarDataParameters
	{
		public float minRangeDistance, maxLineImprecision, maxAngleBetweenLines;

		public LidarDataParameters()
		{
			// Defaults for a line request without explicit values: 500, 50 and 150, in the field
			// order minRangeDistance, maxLineImprecision, maxAngleBetweenLines.
			this(500, 50, 150);
		}

		public LidarDataParameters(float minRangeDistance_, float maxLineImprecision_, float maxAngleBetweenLines_)
		{
			minRangeDistance = minRangeDistance_;
			maxLineImprecision = maxLineImprecision_;
			maxAngleBetweenLines = maxAngleBetweenLines_;
		}

		public String toString()
		{
			return "LidarDataParameters = [ " + this.minRangeDistance + ", " + this.maxLineImprecision
					+ "," + this.maxAngleBetweenLines + " ]";
		}
	}

	private class ReactiveNavigationParameters
	{
		public float translationalVelocity, minDistance, maxDistance, rotationalVelocityGain;

		public ReactiveNavigationParameters()
		{
			// Each field starts at -1, which the getters below also return when no parameter
			// object exists, so an unset field and an explicit -1 look the same.
			this(-1, -1, -1, -1);
		}

		public ReactiveNavigationParameters(float translationalVelocity_, float minDistance_, float maxDistance_,
				float rotationalVelocityGain_)
		{
			translationalVelocity = translationalVelocity_;
			minDistance = minDistance_;
			maxDistance = maxDistance_;
			rotationalVelocityGain = rotationalVelocityGain_;

		}

		public String toString()
		{
			return "ReactiveNavigationParameters = [" + translationalVelocity + ", " + minDistance + ", "
					+ maxDistance + ", " + rotationalVelocityGain + "]";
		}

	}

	
	/*
	 * Hier kommen die Attribute fuer die Kommandos hin.
	 */

	public int timestamp;

	/**
	 * Null means no state has been set; getState then returns null and toString prints null.
	 */
	private State state;

	private Velocities velocities;

	private Pose correctedPose;

	private Pose desiredPose;

	/**
	 * Plain int, so it reads 0 until setRequestLidarData assigns a step.
	 */
	public int requestLidarData; 					// = linesStep falls jedes linesStep ten Wert geliefert werden soll.


	/**
	 * Null until a requestLidarLines call creates it; being public, it can also be replaced or
	 * cleared directly.
	 */
	public LidarDataParameters lidarDataParameters;


	private ReactiveNavigationParameters reactiveNavigationParameters;

	
	/*
	 * Kommandos
	 */

	public Telecommand setState(YellowProtoBuffer.StateName state)
	{
		if (this.state == null)
			this.state = new State();
		this.state.stateName = state;
		return this;
	}

	public YellowProtoBuffer.StateName getState()
	{
		if (state != null)
			return state.stateName;
		return null;
	}

	public Telecommand setVelocities(float linearSpeed, float angularSpeed)
	{
		// The first call builds the object; later calls overwrite both speeds in the same object
		// instead of allocating.
		if (velocities == null)
			velocities = new Velocities(linearSpeed, angularSpeed);
		else
		{
			velocities.linearSpeed = linearSpeed;
			velocities.angularSpeed = angularSpeed;
		}
		return this;
	}

	/**
	 * Returns a new two-element array {linearSpeed, angularSpeed}, so changing it does not change
	 * this command; null if no velocities were set.
	 */
	public float[] getVelocities()
	{
		if (velocities == null)
			return null;
		else
			return new float[] { velocities.linearSpeed, velocities.angularSpeed };
	}

	public Telecommand setCorrectedPose(float x, float y, float alpha)
	{
		if (correctedPose == null)
			correctedPose = new Pose(x, y, alpha);
		else
		{
			correctedPose.x = x;
			correctedPose.y = y;
			correctedPose.alpha = alpha;
		}
		return this;
	}

	public float[] getCorrectedPose()
	{
		if (correctedPose == null)
			return null;
		else
			return new float[] { correctedPose.x, correctedPose.y, correctedPose.alpha };
	}

	public Telecommand setDesiredPose(float x, float y, float alpha)
	{
		if (desiredPose == null)
			desiredPose = new Pose(x, y, alpha);
		else
		{
			desiredPose.x = x;
			desiredPose.y = y;
			desiredPose.alpha = alpha;
		}
		return this;
	}

	/**
	 * Returns a new array {x, y, alpha} of the desired pose, or null if setDesiredPose was never
	 * called.
	 */
	public float[] getDesiredPosePose()
	{
		if (desiredPose == null)
			return null;
		else
			return new float[] { desiredPose.x, desiredPose.y, desiredPose.alpha };
	}

	public Telecommand setRequestLidarData(int step)
	{
		requestLidarData = step;
		return this;
	}

	public Telecommand requestLidarLines()
	{
		// Only creates defaults when absent, so a call after the three-argument version keeps the
		// values that version set.
		if (lidarDataParameters == null)
			lidarDataParameters = new LidarDataParameters();
		return this;
	}

	public Telecommand requestLidarLines(float minRangeDistance, float maxLineImprecision, float maxAngleBetweenLines)
	{
		// Defaults are created first only so the object exists; all three values are then
		// overwritten.
		if (lidarDataParameters == null)
			lidarDataParameters = new LidarDataParameters();
		lidarDataParameters.minRangeDistance = minRangeDistance;
		lidarDataParameters.maxLineImprecision = maxLineImprecision;
		lidarDataParameters.maxAngleBetweenLines = maxAngleBetweenLines;

		return this;
	}

	public Telecommand setRNTranslationalVelocity(float translationalVelocity)
	{
		// Setting one field leaves the other three at -1: after setRNMinDistance(200) alone,
		// getRNMaxDistance returns -1.
		if (reactiveNavigationParameters == null)
			reactiveNavigationParameters = new ReactiveNavigationParameters();

		reactiveNavigationParameters.translationalVelocity = translationalVelocity;

		return this;
	}

	public float getRNTranslationalVelocity()
	{
		return reactiveNavigationParameters == null ? -1 : reactiveNavigationParameters.translationalVelocity;
	}

	public Telecommand setRNMinDistance(float minDistance)
	{
		if (reactiveNavigationParameters == null)
			reactiveNavigationParameters = new ReactiveNavigationParameters();

		reactiveNavigationParameters.minDistance = minDistance;

		return this;
	}

	public float getRNMinDistance()
	{
		return reactiveNavigationParameters == null ? -1 : reactiveNavigationParameters.minDistance;
	}

	public Telecommand setRNMaxDistance(float maxDistance)
	{
		if (reactiveNavigationParameters == null)
			reactiveNavigationParameters = new ReactiveNavigationParameters();

		reactiveNavigationParameters.maxDistance = maxDistance;

		return this;
	}

	public float getRNMaxDistance()
	{
		return reactiveNavigationParameters == null ? -1 : reactiveNavigationParameters.maxDistance;
	}

	public Telecommand setRNRotationalVelocityGain(float rotationalVelocityGain)
	{
		if (reactiveNavigationParameters == null)
			reactiveNavigationParameters = new ReactiveNavigationParameters();

		reactiveNavigationParameters.rotationalVelocityGain = rotationalVelocityGain;

		return this;
	}

	public float getRNRotationalVelocityGain()
	{
		return reactiveNavigationParameters == null ? -1 : reactiveNavigationParameters.rotationalVelocityGain;
	}

	/*
	 * toString Methode, um das Telecommand lesbar aufbereiten.
	 */

	public String toString()
	{
		// Unset parts appear as null because string concatenation prints a null reference that
		// way, and an unset lidar step appears as 0.
		return "At time: " + timestamp + "\n" + state + "\n" + velocities + "\n" + correctedPose + "\n"
				+ desiredPose + "\nSend Lidar: " + requestLidarData + "\n" + lidarDataParameters + "\n"
				+ reactiveNavigationParameters;
	}
}
