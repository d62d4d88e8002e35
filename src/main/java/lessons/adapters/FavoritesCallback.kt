package lessons.adapters

/** What the favorite rows call back into: the favorites screen. */
interface FavoritesCallback
