/*
 * Stand-in for the robot's two 0MQ endpoints, not the robot itself: a REP socket that answers each
 * request with the request's own bytes, and a PUB socket that publishes those same bytes (the
 * command it took). Both bind on 127.0.0.1; it runs until it is stopped.
 *
 * Usage: RobotStandIn <requestPort> <publishPort>
 */
import org.zeromq.ZMQ;

public class RobotStandIn
{
	public static void main(String[] args)
	{
		ZMQ.Context context = ZMQ.context(1);
		ZMQ.Socket reply = context.socket(ZMQ.REP);
		reply.bind("tcp://127.0.0.1:" + args[0]);
		ZMQ.Socket publisher = context.socket(ZMQ.PUB);
		publisher.bind("tcp://127.0.0.1:" + args[1]);
		System.out.println("Robot stand-in: requests on port " + args[0] + ", publishing on port " + args[1]);

		while (!Thread.currentThread().isInterrupted())
		{
			byte[] command = reply.recv();
			reply.send(command);
			publisher.send(command);
		}
	}
}
