package ui.recycler;

/**
 * A listener for every event of a recycler's items, that an adapter (ItemAdapter.setListener) and a
 * configuration (RecyclerConfig.setListener) keep for their owner.
 */
public interface ItemEventListener {
}
