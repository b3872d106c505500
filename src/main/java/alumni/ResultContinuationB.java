package alumni;

/**
 * Continuation for registerForPlacement; result and label hold that call's state between
 * suspensions.
 */
public final class ResultContinuationB extends w8.c_2 {
        public Object result;
        public int label;
        public final CampusRepository owner;

        public ResultContinuationB(CampusRepository campusRepository, w8.c_2 continuation) {
            super(continuation);
            this.owner = campusRepository;
        }

        // Stores the result, marks the call as resumed and re-enters the suspending method.
        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Or-ing leaves the lower state bits untouched.
            this.label |= Integer.MIN_VALUE;
            return this.owner.registerForPlacement(null, this);
        }
    }
