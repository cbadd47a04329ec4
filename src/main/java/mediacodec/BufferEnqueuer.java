/*
 * Declares the steps for queuing codec input buffers, plain or carrying SampleData, plus parameter
 * updates, flushing, waiting for queued work and shutdown.
 */
package mediacodec;

import android.os.Bundle;

import crypto.SampleData;

public interface BufferEnqueuer {
  void start();

  void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

  void queueSecureInputBuffer(int index, SampleData sampleData, long presentationTimeUs, int flags);

  void setParameters(Bundle parameters);

  void flush();

  void awaitQueueing();

  void shutdown();
}
