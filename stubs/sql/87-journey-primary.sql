-- Makes one of the caller's journeys the main goal (app/journey/ui2/SetPrimaryJourneyJob.kt); the
-- others stop being primary.
create or replace function public.journey_set_primary(p_id uuid)
returns void language plpgsql set search_path = public as $$
begin
  if not exists (select 1 from public.journeys where id = p_id and owner_id = auth.uid() and archived_at is null) then
    raise exception 'journey not found' using errcode = 'PGRST116';
  end if;
  update public.journeys set is_primary = (id = p_id) where owner_id = auth.uid() and is_primary is distinct from (id = p_id);
end $$;
