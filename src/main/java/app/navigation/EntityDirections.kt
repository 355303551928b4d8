package app.navigation

import androidx.navigation.NavDirections
import app.ui3.DeepLinkResolver
import com.cytavio.domain.entities.EntityType

/**
 * The page of an entity known only by id and title, as DeepLinkResolver opens it (every entity type
 * resolves to a destination there).
 */
fun EntityDirections(entityType: EntityType): NavDirections =
    (DeepLinkResolver.toDestination(entityType) as DeepLinkResolver.NavTarget.NavDestination).action
