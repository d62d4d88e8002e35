package app.ui.profile

/** Receives the profile's custom-button rows (CustomButtonAdapter); ProfileFragment implements it. */
interface ProfileCallback

/** Receives the profile's menu rows (ProfileMenuAdapter); ProfileFragment implements it. */
interface ProfileMenuCallback
