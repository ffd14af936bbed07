/*
 * Sends each request over one ZeroMQ REQ socket connected to a tcp address and blocks until the
 * reply arrives; finalize releases both.
 */
package ch.bfh.roboticsLab.util;

import org.zeromq.ZMQ;

public class ZMQRequester
{
	private ZMQ.Context context;
	private ZMQ.Socket socket;

	public ZMQRequester(String url)
	{
		context = ZMQ.context(1);
		socket = context.socket(ZMQ.REQ);
		socket.connect("tcp://" + url);
	}

	protected void finalize() throws Throwable
	{
		socket.close();
		context.term();
	}

	public byte[] request(byte[] outgoing)
	{
		socket.send(outgoing);

		return socket.recv();
	}
}
