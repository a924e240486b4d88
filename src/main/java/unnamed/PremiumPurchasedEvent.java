package unnamed;

/**
 * EventBus event: A premium purchase completed; subscribers re-check BillingHelper.isPremium.
 */
public class PremiumPurchasedEvent {
}
