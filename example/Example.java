import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ch.bfh.roboticsLab.util.ZMQRequester;
import ch.bfh.roboticsLab.util.ZMQSubscriber;
import ch.bfh.roboticsLab.yellow.Telecommand;
import ch.bfh.roboticsLab.yellow.YellowProtoBuffer;

/**
 * Usage: Example <requestHost:port> <publishHost:port> <STATE> <linearSpeed> <angularSpeed>
 */
public class Example
{
	public static void main(String[] args) throws InterruptedException
	{
		// Counts down on the first published message, so the exit code is 0 only if one arrives
		// within 5 s.
		final CountDownLatch published = new CountDownLatch(1);
		// Subscribe before sending the command; a PUB socket drops what it sends while a
		// subscriber is not yet connected.
		ZMQSubscriber subscriber = new ZMQSubscriber(args[1]);
		subscriber.addObserver((observable, message) ->
		{
			System.out.println("Published:\n" + new String((byte[]) message));
			published.countDown();
		});
		// The subscription needs a moment to reach the robot before it publishes.
		Thread.sleep(500);

		// valueOf throws IllegalArgumentException unless args[2] is exactly a StateName constant.
		Telecommand command = new Telecommand().setState(YellowProtoBuffer.StateName.valueOf(args[2]))
				.setVelocities(Float.parseFloat(args[3]), Float.parseFloat(args[4]));
		ZMQRequester requester = new ZMQRequester(args[0]);
		System.out.println("Reply:\n" + new String(requester.request(command.toString().getBytes())));

		// The subscriber's worker thread is not a daemon, so the example ends the program itself.
		System.exit(published.await(5, TimeUnit.SECONDS) ? 0 : 1);
	}
}
