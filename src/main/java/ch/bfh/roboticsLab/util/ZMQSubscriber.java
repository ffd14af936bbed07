package ch.bfh.roboticsLab.util;

import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.zeromq.ZMQ;
import org.zeromq.ZMQException;

public class ZMQSubscriber extends Observable
{
	private Future<?>				future;

	public ZMQSubscriber(final String url)
	{
		ExecutorService executor = Executors.newFixedThreadPool(1);
		future = executor.submit(new Runnable()
		{
			@Override
			public void run()
			{
				ZMQ.Context context = ZMQ.context(1);
				ZMQ.Socket inputSocket = context.socket(ZMQ.SUB);
				inputSocket.connect("tcp://" + url);
				// An empty prefix subscribes to every message; without a subscription a SUB socket
				// receives nothing.
				inputSocket.subscribe(new byte[0]);

				// The loop ends on interruption, which is what the cancel(true) call in close
				// sends to this worker thread, or when a receive fails.
				while (!Thread.currentThread().isInterrupted())
				{
					try
					{
						byte[] incoming = inputSocket.recv();
						// Observable only notifies observers after setChanged, so every received
						// message is announced, even a repeated one.
						setChanged();
						// Observers run on the executor thread, not the caller's thread.
						notifyObservers(incoming);
					}
					catch (ZMQException e)
					{
						// An interrupted receive ends here too: JeroMQ clears the interrupt flag.
						break;
					}
					catch (Exception e)
					{
					}
				}
				inputSocket.close();
				context.term();
			}
		});
		// The executor's thread ends once the task ends.
		executor.shutdown();
	}

	/**
	 * Stops receiving and releases the socket. The worker thread keeps this subscriber in use, so
	 * finalize does not run while it receives.
	 */
	public void close()
	{
		future.cancel(true);
	}

	protected void finalize() throws Throwable
	{
		if (future != null)
			future.cancel(true);
	}
}
