/*
 * Holds an immutable set of boolean switches and a nullable handler, plus a Builder for deriving
 * changed copies. toBuilder seeds a Builder with a copy of an existing configuration and its
 * eleven mutable flags; callers change flags, then build() copies that base again, overriding
 * those eleven. The other five fields pass through from the base unchanged. The companion also
 * exposes DEFAULT, system-property switches read once at initialization, and fixed limits.
 */
package components

import kotlin.Boolean
import kotlin.Int

/**
 * The four flags with defaults are false unless a caller passes them.
 */
data class ComponentsConfiguration(
        val specsApiStateUpdateDuplicateDetectionEnabled: Boolean,
        val shouldCacheLayouts: Boolean,
        val disableNestedTreeCaching: Boolean,
        val shouldAddHostViewForRootComponent: Boolean,
        val useIncrementalMountGapWorker: Boolean = false,
        val useNonRebindingEventHandlers: Boolean = false,
        val shouldDisableBgFgOutputs: Boolean = false,
        val shouldNotifyVisibleBoundsChangeWhenNestedLithoViewBecomesInvisible: Boolean = false,
        val isReconciliationEnabled: Boolean,
        val preAllocationHandler: PreAllocationHandler?,
        val incrementalMountEnabled: Boolean,
        val componentHostRecyclingEnabled: Boolean,
        val shouldEnableDefaultAOSPLithoLifecycleProvider: Boolean,
        val enableStateUpdatesBatching: Boolean,
        val enableDrawablePreAllocation: Boolean,
        val componentHostUnsafeModificationsLoggingEnabled: Boolean
) {
  /**
   * Recomputed on every construction, including copy(), so it always matches
   * shouldAddHostViewForRootComponent, but it is left out of equals and toString.
   */
  val shouldAddRootHostView: Boolean = shouldAddHostViewForRootComponent

  class Builder {
    /**
     * Must be assigned before build(), otherwise build() throws
     * UninitializedPropertyAccessException; toBuilder assigns it.
     */
    lateinit var configuration: ComponentsConfiguration
    /**
     * These defaults apply only to a Builder made directly, and build() writes them over the base,
     * so setting configuration = DEFAULT and then calling build() yields isReconciliationEnabled
     * false.
     */
    var shouldAddHostViewForRootComponent = false
    var enableDrawablePreAllocation = false
    var isReconciliationEnabled = false
    var shouldCacheLayouts = false
    var specsApiStateUpdateDuplicateDetectionEnabled = false
    var incrementalMountEnabled = false
    var componentHostRecyclingEnabled = false
    var shouldEnableDefaultAOSPLithoLifecycleProvider = false
    var enableStateUpdatesBatching = false
    var preAllocationHandler: PreAllocationHandler? = null

    var componentHostUnsafeModificationsLoggingEnabled = false

    fun build(): ComponentsConfiguration {
      // The first two arguments are positional and fill
      // specsApiStateUpdateDuplicateDetectionEnabled and shouldCacheLayouts by constructor order;
      // unlisted fields such as disableNestedTreeCaching keep the base's values.
      return configuration.copy(
              specsApiStateUpdateDuplicateDetectionEnabled,
              shouldCacheLayouts,
              shouldAddHostViewForRootComponent = shouldAddHostViewForRootComponent,
              isReconciliationEnabled = isReconciliationEnabled,
              preAllocationHandler = preAllocationHandler,
              incrementalMountEnabled = incrementalMountEnabled,
              componentHostRecyclingEnabled = componentHostRecyclingEnabled,
              shouldEnableDefaultAOSPLithoLifecycleProvider = shouldEnableDefaultAOSPLithoLifecycleProvider,
              enableStateUpdatesBatching = enableStateUpdatesBatching,
              enableDrawablePreAllocation = enableDrawablePreAllocation,
              componentHostUnsafeModificationsLoggingEnabled = componentHostUnsafeModificationsLoggingEnabled
      )
    }
  }

  companion object {
    /**
     * True when the property is present with any value; fixed once the companion initializes.
     */
    val IS_TESTING: Boolean = System.getProperty("IS_TESTING") != null

    /**
     * shouldCacheLayouts is passed positionally in its second slot; the four flags omitted here
     * take their false defaults.
     */
    val DEFAULT = ComponentsConfiguration(
            specsApiStateUpdateDuplicateDetectionEnabled = false,
            /* shouldCacheLayouts = */ true,
            disableNestedTreeCaching = true,
            shouldAddHostViewForRootComponent = false,
            isReconciliationEnabled = true,
            preAllocationHandler = null,
            incrementalMountEnabled = true,
            componentHostRecyclingEnabled = false,
            shouldEnableDefaultAOSPLithoLifecycleProvider = false,
            enableStateUpdatesBatching = true,
            enableDrawablePreAllocation = false,
            componentHostUnsafeModificationsLoggingEnabled = false
    )

    /**
     * Only the exact string "true" enables this; an unset property gives false because the
     * comparison is null-safe.
     */
    val animationsDisabled = "true" == System.getProperty("litho.animation.disabled")

    val maxPoolSize = Int.MAX_VALUE
    val maxCacheSize = Int.MAX_VALUE
    val maxDepth = 30
    val enableCaching = true
    val enableLayoutReuse = true
    val enableRecycling = true

    @JvmStatic
    fun toBuilder(configuration: ComponentsConfiguration): Builder {
      return Builder().apply {
        // The copy is shallow, so preAllocationHandler stays shared by reference.
        this.configuration = configuration.copy()
        shouldAddHostViewForRootComponent = configuration.shouldAddHostViewForRootComponent
        specsApiStateUpdateDuplicateDetectionEnabled = configuration.specsApiStateUpdateDuplicateDetectionEnabled
        shouldCacheLayouts = configuration.shouldCacheLayouts
        isReconciliationEnabled = configuration.isReconciliationEnabled
        preAllocationHandler = configuration.preAllocationHandler
        incrementalMountEnabled = configuration.incrementalMountEnabled
        componentHostRecyclingEnabled = configuration.componentHostRecyclingEnabled
        shouldEnableDefaultAOSPLithoLifecycleProvider = configuration.shouldEnableDefaultAOSPLithoLifecycleProvider
        enableStateUpdatesBatching = configuration.enableStateUpdatesBatching
        enableDrawablePreAllocation = configuration.enableDrawablePreAllocation
        componentHostUnsafeModificationsLoggingEnabled = configuration.componentHostUnsafeModificationsLoggingEnabled
      }
    }
  }
}
