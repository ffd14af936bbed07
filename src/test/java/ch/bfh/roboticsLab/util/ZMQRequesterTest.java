/*
 * Checks that ZMQRequester pairs each request with its own reply against a local REP socket on a
 * random port, whose thread answers exactly two requests with "re: " plus the request.
 */
package ch.bfh.roboticsLab.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.zeromq.ZMQ;

public class ZMQRequesterTest
{
	@Test
	public void eachRequestGetsItsOwnReply() throws Exception
	{
		ZMQ.Context context = ZMQ.context(1);
		final ZMQ.Socket reply = context.socket(ZMQ.REP);
		int port = reply.bindToRandomPort("tcp://127.0.0.1");
		Thread robot = new Thread(() ->
		{
			for (int i = 0; i < 2; i++)
				reply.send("re: " + new String(reply.recv()));
		});
		robot.start();

		ZMQRequester requester = new ZMQRequester("127.0.0.1:" + port);
		assertEquals("re: one", new String(requester.request("one".getBytes())));
		assertEquals("re: two", new String(requester.request("two".getBytes())));

		// The join is bounded so a stuck responder cannot hang the build.
		robot.join(5000);
		reply.close();
	}
}
