-- Mentors' Find tab: the request form (app/ui/SendRequestAction.kt) inserts a mentor_bookings row
-- for a picked slot; only the mentee may insert, only their own request, as requested and never to
-- themselves; institution_id is the institution a minor books through (null otherwise).
alter table public.mentor_bookings add column if not exists institution_id uuid;
create policy mentor_bookings_request on public.mentor_bookings for insert to authenticated
  with check (mentee_id = auth.uid() and mentor_id <> auth.uid() and status = 'requested');
