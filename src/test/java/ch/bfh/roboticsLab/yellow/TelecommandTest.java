/*
 * Tests Telecommand's chained setters against its getters and toString. Every option starts unset,
 * read back as null for state, velocities and poses and as -1 for the reactive-navigation values,
 * and toString prints one line per option with "null" for each unset one.
 */
package ch.bfh.roboticsLab.yellow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TelecommandTest
{
	@Test
	public void composesAndPrintsEveryOption()
	{
		Telecommand command = new Telecommand().setState(YellowProtoBuffer.StateName.MANUAL).setVelocities(0.5f, 0.25f)
				.setCorrectedPose(1, 2, 3).setDesiredPose(4, 5, 6).setRequestLidarData(7).requestLidarLines(8, 9, 10)
				.setRNTranslationalVelocity(11).setRNMinDistance(12).setRNMaxDistance(13).setRNRotationalVelocityGain(14);

		assertEquals(YellowProtoBuffer.StateName.MANUAL, command.getState());
		assertArrayEquals(new float[] { 0.5f, 0.25f }, command.getVelocities(), 0);
		assertArrayEquals(new float[] { 1, 2, 3 }, command.getCorrectedPose(), 0);
		assertArrayEquals(new float[] { 4, 5, 6 }, command.getDesiredPosePose(), 0);
		assertEquals(11, command.getRNTranslationalVelocity(), 0);
		assertEquals(12, command.getRNMinDistance(), 0);
		assertEquals(13, command.getRNMaxDistance(), 0);
		assertEquals(14, command.getRNRotationalVelocityGain(), 0);
		// toString output must match character for character, spacing included, so any change to
		// its format breaks this assertion; time reads 0 because nothing here sets it.
		assertEquals("At time: 0\nState = MANUAL\nVelocities = [ 0.5, 0.25 ]\nPose = [ 1.0, 2.0, 3.0 ]\n"
				+ "Pose = [ 4.0, 5.0, 6.0 ]\nSend Lidar: 7\nLidarDataParameters = [ 8.0, 9.0,10.0 ]\n"
				+ "ReactiveNavigationParameters = [11.0, 12.0, 13.0, 14.0]", command.toString());
	}

	@Test
	public void freshCommandHasNoOptions()
	{
		Telecommand command = new Telecommand();

		assertNull(command.getState());
		assertNull(command.getVelocities());
		assertNull(command.getCorrectedPose());
		assertNull(command.getDesiredPosePose());
		assertEquals(-1, command.getRNTranslationalVelocity(), 0);
		assertEquals(-1, command.getRNRotationalVelocityGain(), 0);
		// Even an empty command prints the time line and "Send Lidar: 0".
		assertEquals("At time: 0\nnull\nnull\nnull\nnull\nSend Lidar: 0\nnull\nnull", command.toString());
	}

	@Test
	public void lidarLinesDefaultAndKeepParameters()
	{
		Telecommand command = new Telecommand().requestLidarLines();
		// lidarDataParameters is read directly as a field, which works because this test shares
		// the package; with no earlier values, the no-argument call fills in 500, 50 and 150.
		assertEquals("LidarDataParameters = [ 500.0, 50.0,150.0 ]", command.lidarDataParameters.toString());

		// A later no-argument call keeps the values already given (1, 2, 3) rather than going back
		// to the defaults.
		command.requestLidarLines(1, 2, 3).requestLidarLines();
		assertEquals("LidarDataParameters = [ 1.0, 2.0,3.0 ]", command.lidarDataParameters.toString());
	}

	@Test
	public void oneRNParameterLeavesTheOthersUnset()
	{
		// Setting one reactive-navigation value leaves the other three at -1.
		Telecommand command = new Telecommand().setRNMinDistance(5);

		assertEquals(-1, command.getRNTranslationalVelocity(), 0);
		assertEquals(5, command.getRNMinDistance(), 0);
		assertEquals(-1, command.getRNMaxDistance(), 0);
		assertEquals(-1, command.getRNRotationalVelocityGain(), 0);
	}

	@Test
	public void secondSetOverwritesTheFirst()
	{
		// The second call replaces both velocities rather than adding to them.
		Telecommand command = new Telecommand().setVelocities(1, 2).setVelocities(3, 4);

		assertArrayEquals(new float[] { 3, 4 }, command.getVelocities(), 0);
	}
}
