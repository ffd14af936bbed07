package ch.bfh.roboticsLab.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.zeromq.ZMQ;

public class ZMQSubscriberTest
{
	@Test
	public void observersGetEveryMessageInOrder() throws Exception
	{
		ZMQ.Context context = ZMQ.context(1);
		ZMQ.Socket publisher = context.socket(ZMQ.PUB);
		int port = publisher.bindToRandomPort("tcp://127.0.0.1");

		final BlockingQueue<String> received = new LinkedBlockingQueue<>();
		ZMQSubscriber subscriber = new ZMQSubscriber("127.0.0.1:" + port);
		final AtomicReference<Thread> worker = new AtomicReference<>();
		subscriber.addObserver((observable, message) ->
		{
			// Keep the thread that calls the observers so the test can check that close() ends it.
			worker.set(Thread.currentThread());
			received.add(new String((byte[]) message));
		});

		// The SUB socket joins late: publish until the first message arrives. JeroMQ 0.6.0 now and
		// then leaves a new connection unread until its 30 s handshake timeout, then reconnects.
		String first = null;
		// 600 tries of 100 ms allow up to 60 s, past the 30 s handshake timeout.
		for (int i = 0; i < 600 && first == null; i++)
		{
			publisher.send("hello");
			first = received.poll(100, TimeUnit.MILLISECONDS);
		}
		assertEquals("hello", first);

		// Two equal messages in a row must both be delivered, not merged.
		publisher.send("same");
		publisher.send("same");
		publisher.send("last");
		// Extra "hello"s sent before the first one arrived may still be queued, so skip them.
		String next;
		do
			next = received.poll(5, TimeUnit.SECONDS);
		while ("hello".equals(next));
		assertEquals("same", next);
		assertEquals("same", received.poll(5, TimeUnit.SECONDS));
		assertEquals("last", received.poll(5, TimeUnit.SECONDS));

		// Closing ends the worker thread that hands the messages on.
		subscriber.close();
		// Set by now, because the observer has run at least once.
		worker.get().join(5000);
		assertFalse(worker.get().isAlive());
		publisher.close();
	}
}
