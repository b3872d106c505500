-- Offer detail: the terms check, the review record and resolving a finding (the offer screen in
-- app/offers/OfferDeskScreens.kt, as app/offers/ConfirmOfferTermsCall, AcknowledgeOfferCoroutine
-- and ResolveFindingCall call them), each kept in the offer's history (offer_events).
--   confirm_offer_terms(p_offer)                               -> {ok}
--   acknowledge_offer(p_offer, p_version, p_material_version)   -> {ok}; refused for an old version
--   resolve_offer_finding(p_finding, p_kind, p_note, p_document) -> the finding's {id, status}
-- A resolved mandatory finding no longer blocks the decision (offer_readiness counts open ones).

alter table public.job_offers add column if not exists terms_confirmed_at timestamptz;
alter table public.offer_findings
  add column if not exists resolution_kind text,
  add column if not exists resolution_note text,
  add column if not exists resolution_document uuid,
  add column if not exists resolved_at timestamptz;

create or replace function private.own_offer(p_offer uuid)
returns public.job_offers language plpgsql stable security definer set search_path = public as $$
declare
  o public.job_offers;
begin
  if auth.uid() is null then raise exception 'not signed in' using errcode = '42501'; end if;
  select * into o from public.job_offers where id = p_offer and owner_id = auth.uid();
  if not found then raise exception 'Offer not found' using errcode = 'P0002'; end if;
  return o;
end $$;

create or replace function public.confirm_offer_terms(p_offer uuid)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  o public.job_offers := private.own_offer(p_offer);
begin
  update public.job_offers set terms_confirmed_at = now() where id = o.id;
  insert into public.offer_events (offer_id, owner_id, kind, message)
  values (o.id, o.owner_id, 'terms_confirmed', 'You confirmed the terms as read from the letter');
  return jsonb_build_object('ok', true);
end $$;

create or replace function public.acknowledge_offer(p_offer uuid, p_version int default null,
  p_material_version int default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  o public.job_offers := private.own_offer(p_offer);
begin
  if exists (select 1 from public.job_offers n where n.parent_id = o.id)
     or (p_version is not null and p_version <> o.version)
     or (p_material_version is not null and p_material_version <> o.material_version) then
    raise exception 'A newer version of this offer exists. Review it first.' using errcode = '40001';
  end if;
  insert into public.offer_events (offer_id, owner_id, kind, message)
  values (o.id, o.owner_id, 'acknowledged', format('Reviewed version %s', o.version));
  return jsonb_build_object('ok', true);
end $$;

create or replace function public.resolve_offer_finding(p_finding uuid, p_kind text, p_note text default null,
  p_document uuid default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  f public.offer_findings;
begin
  if auth.uid() is null then raise exception 'not signed in' using errcode = '42501'; end if;
  if coalesce(p_kind, '') not in ('clarification', 'corrected', 'acknowledged', 'task_evidence', 'dismiss') then
    raise exception 'Unknown resolution' using errcode = '22023';
  end if;
  update public.offer_findings
     set status = case when p_kind = 'dismiss' then 'dismissed' else 'resolved' end,
         resolution_kind = p_kind, resolution_note = p_note, resolution_document = p_document, resolved_at = now()
   where id = p_finding and owner_id = auth.uid() and status = 'open'
  returning * into f;
  if not found then raise exception 'Finding not found or already resolved' using errcode = 'P0002'; end if;
  insert into public.offer_events (offer_id, owner_id, kind, message)
  values (f.offer_id, f.owner_id, 'finding_resolved', f.title || coalesce(': ' || p_note, ''));
  return jsonb_build_object('id', f.id, 'status', f.status);
end $$;

grant execute on function public.confirm_offer_terms(uuid), public.acknowledge_offer(uuid, int, int),
  public.resolve_offer_finding(uuid, text, text, uuid) to authenticated;
