-- Offer detail (app/offers/OfferRepository.getOfferReadiness and the offer screen's reply-by and
-- rescue actions): the offer's readiness (offer_readiness: where it stands among
-- app/offers/OfferScreens.statusSteps, what blocks a decision), its reply-by date
-- (set_offer_deadline), and for a lapsed offer the extension request (request_offer_extension)
-- and the employer's written confirmation (record_employer_confirmation), each kept in the
-- offer's history (offer_events).

alter table public.job_offers add column if not exists deadline_tz text;

-- {eligibility, next_step, can_decide, can_sign, is_latest, acknowledged, open_mandatory,
--  blockers: [{text}], deadline_tz} of the caller's offer.
create or replace function public.offer_readiness(p_offer uuid)
returns jsonb language plpgsql stable security definer set search_path = public as $$
declare
  o        public.job_offers;
  v_elig   text;
  v_latest boolean;
  v_open   int;
  v_block  jsonb := '[]';
begin
  select * into o from public.job_offers where id = p_offer and owner_id = auth.uid();
  if not found then raise exception 'Offer not found' using errcode = 'P0002'; end if;
  v_elig := private.offer_eligibility(o);
  v_latest := not exists (select 1 from public.job_offers n where n.parent_id = o.id);
  select count(*) into v_open from public.offer_findings f
   where f.offer_id = o.id and f.status = 'open'
     and (f.mandatory or coalesce((f.suggested_action ->> 'mandatory_suggested')::boolean, false));
  if v_elig = 'deadline_unknown' then
    v_block := v_block || jsonb_build_object('text', 'Add the reply-by date, or confirm there is none.');
  elsif v_elig = 'expired' then
    v_block := v_block || jsonb_build_object('text', 'The reply-by date has passed. Ask for an extension or the employer''s confirmation.');
  end if;
  if not v_latest then
    v_block := v_block || jsonb_build_object('text', 'A newer version of this offer exists.');
  end if;
  if v_open > 0 then
    v_block := v_block || jsonb_build_object('text', format('%s mandatory action(s) still open.', v_open));
  end if;
  return jsonb_build_object(
    'eligibility', v_elig,
    'next_step', case
      when v_elig in ('declined', 'withdrawn', 'superseded', 'archived') then 'closed'
      when o.status = 'signed' then 'preboarding'
      when o.status = 'accepted' then 'signature_pending'
      when o.analysed_at is null then 'details_reviewed'
      when v_open > 0 then 'actions_in_progress'
      else 'ready_for_decision' end,
    'can_decide', v_elig in ('valid', 'expiring_soon') and v_latest and v_open = 0,
    'can_sign', o.status = 'accepted',
    'is_latest', v_latest,
    'acknowledged', exists (select 1 from public.offer_events e where e.offer_id = o.id and e.kind = 'acknowledged'),
    'open_mandatory', v_open,
    'blockers', v_block,
    'deadline_tz', o.deadline_tz);
end $$;

-- Sets the caller's reply-by date (read in p_tz), or records that the offer has none.
create or replace function public.set_offer_deadline(p_offer uuid, p_date date, p_tz text default null,
    p_no_deadline boolean default false, p_time text default null)
returns void language plpgsql security definer set search_path = public as $$
begin
  if not coalesce(p_no_deadline, false) and p_date is null then
    raise exception 'Pick the reply-by date' using errcode = '22023';
  end if;
  update public.job_offers
     set respond_by = case when p_no_deadline then null else p_date end,
         no_deadline = coalesce(p_no_deadline, false), deadline_tz = p_tz, updated_at = now()
   where id = p_offer and owner_id = auth.uid();
  if not found then raise exception 'Offer not found' using errcode = 'P0002'; end if;
  insert into public.offer_events (offer_id, owner_id, kind, message)
  values (p_offer, auth.uid(), 'deadline_set',
          case when p_no_deadline then 'No deadline (confirmed)' else 'Reply by ' || p_date end);
end $$;

-- Notes in the offer's history that the caller asked the employer for more time.
create or replace function public.request_offer_extension(p_offer uuid, p_note text default null)
returns void language plpgsql security definer set search_path = public as $$
begin
  if not exists (select 1 from public.job_offers where id = p_offer and owner_id = auth.uid()) then
    raise exception 'Offer not found' using errcode = 'P0002';
  end if;
  insert into public.offer_events (offer_id, owner_id, kind, message)
  values (p_offer, auth.uid(), 'extension_requested', nullif(trim(p_note), ''));
end $$;

-- The employer confirmed in writing that the offer stands until p_until: the offer is valid again
-- until then.
create or replace function public.record_employer_confirmation(p_offer uuid, p_until date,
    p_document uuid default null, p_note text default null)
returns void language plpgsql security definer set search_path = public as $$
begin
  if p_until is null or p_until < current_date then
    raise exception 'The confirmed date must be today or later' using errcode = '22023';
  end if;
  update public.job_offers set employer_confirmed_until = p_until, updated_at = now()
   where id = p_offer and owner_id = auth.uid();
  if not found then raise exception 'Offer not found' using errcode = 'P0002'; end if;
  insert into public.offer_events (offer_id, owner_id, kind, message)
  values (p_offer, auth.uid(), 'employer_confirmed', concat_ws(' · ', 'Valid until ' || p_until, nullif(trim(p_note), '')));
end $$;
