/*
 * Keeps one copy of a full-source OCR result for ReceiptImageSession. remember() stores a copy,
 * read() returns a fresh copy marked reused with zero duration, and invalidate() drops it.
 */
package expo.modules.picketreceiptocr;

import java.util.HashMap;
import java.util.Map;

final class ReceiptReadCache {
  private Map<String, Object> sourceRead;

  void invalidate() {
    sourceRead = null;
  }

  Map<String, Object> read() {
    if (sourceRead == null) return null;

    // Cached OCR coordinates still belong to the current in-memory source, but this
    // new request has no fresh OCR task and therefore must not report old latency.
    Map<String, Object> cached = new HashMap<>(sourceRead);
    cached.put("durationMs", 0L);
    cached.put("reused", true);
    return cached;
  }

  void remember(Map<String, Object> result) {
    sourceRead = new HashMap<>(result);
  }
}
