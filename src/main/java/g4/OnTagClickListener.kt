package g4

/** The screen that handles a tap on a tag chip or card (the community feed). */
interface OnTagClickListener
