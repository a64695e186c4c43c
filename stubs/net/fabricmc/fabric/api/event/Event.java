// Stand-in for Fabric API's Event: listeners by phase; the host calls listeners() in phase order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public final class Event<T> {
  public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");
  private final Map<class_2960, List<T>> phases = new LinkedHashMap<>(Map.of(DEFAULT_PHASE, new ArrayList<>()));
  private final List<class_2960[]> orderings = new ArrayList<>();
  public void register(T listener) {
    register(DEFAULT_PHASE, listener);
  }
  public void register(class_2960 phase, T listener) {
    phases.computeIfAbsent(phase, p -> new ArrayList<>()).add(listener);
  }
  public void addPhaseOrdering(class_2960 firstPhase, class_2960 secondPhase) {
    orderings.add(new class_2960[] {firstPhase, secondPhase});
  }
  /** The listeners, a phase's only after those of every phase ordered before it. */
  public List<T> listeners() {
    List<class_2960> left = new ArrayList<>(phases.keySet());
    List<T> result = new ArrayList<>();
    while (!left.isEmpty()) {
      class_2960 next = left.stream().filter(p -> orderings.stream().noneMatch(o -> o[1].equals(p) && left.contains(o[0]))).findFirst().orElse(left.get(0));
      left.remove(next);
      result.addAll(phases.get(next));
    }
    return result;
  }
}
