package ui.recycler;

/**
 * A listener for every event of a recycler's items, that an adapter (ItemAdapter.setl) and a
 * configuration (RecyclerConfig.setRv) keep for their owner.
 */
public interface ItemEventListener {
}
