package app.mentors

/** The user's side of a mentoring booking (Booking.actor). */
enum class Actor { MENTOR, MENTEE }
