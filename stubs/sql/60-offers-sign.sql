-- Sign offer (app/offers/OfferRepository.kt): the signer's saved signatures (user_signatures, kept by
-- the profile's signature job: path in the signatures bucket, one default per kind), the signer's
-- details (my_signer_details), and the signing record of an accepted offer (sign_offer;
-- offer_signatures), which marks the offer signed.

create table if not exists public.user_signatures (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  kind       text not null default 'full',
  method     text not null default 'drawn',
  path       text,
  typed_text text,
  font       text,
  is_default boolean not null default false,
  revoked_at timestamptz,
  created_at timestamptz not null default now()
);
alter table public.user_signatures enable row level security;
create policy user_signatures_own on public.user_signatures for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

create table if not exists public.offer_signatures (
  id                   uuid primary key default gen_random_uuid(),
  offer_id             uuid not null references public.job_offers on delete cascade,
  owner_id             uuid not null references auth.users on delete cascade default auth.uid(),
  kind                 text not null,
  signature_id         uuid not null references public.user_signatures,
  signed_document_id   uuid,
  original_document_id uuid,
  original_sha256      text,
  signed_sha256        text,
  place                text,
  time_zone            text,
  reference            text not null unique,
  signed_at            timestamptz not null default now()
);
alter table public.offer_signatures enable row level security;
create policy offer_signatures_own on public.offer_signatures for select to authenticated using (owner_id = auth.uid());

alter table public.job_offers add column if not exists signed_at timestamptz;

-- {name, email}: the profile's full name and the account's e-mail.
create or replace function public.my_signer_details()
returns jsonb language sql stable security definer set search_path = public as $$
  select jsonb_strip_nulls(jsonb_build_object(
    'name', (select nullif(trim(p.full_name), '') from public.profiles p where p.id = auth.uid()),
    'email', (select u.email from auth.users u where u.id = auth.uid())))
$$;

-- {reference}: records the caller's signature on their accepted offer with one of their own
-- signatures still in force, and marks the offer signed.
create or replace function public.sign_offer(p_offer uuid, p_kind text, p_signature uuid, p_signed_document uuid,
    p_original_document uuid default null, p_original_sha256 text default null, p_signed_sha256 text default null,
    p_place text default null, p_time_zone text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  o     public.job_offers;
  v_ref text := 'OC-' || upper(left(replace(gen_random_uuid()::text, '-', ''), 10));
begin
  select * into o from public.job_offers where id = p_offer and owner_id = auth.uid() for update;
  if not found then raise exception 'Offer not found' using errcode = 'P0002'; end if;
  if o.status <> 'accepted' then raise exception 'Accept the offer before signing it' using errcode = '22023'; end if;
  if not exists (select 1 from public.user_signatures s where s.id = p_signature and s.user_id = auth.uid() and s.revoked_at is null) then
    raise exception 'Choose one of your saved signatures' using errcode = '22023';
  end if;
  insert into public.offer_signatures (offer_id, owner_id, kind, signature_id, signed_document_id, original_document_id,
                                       original_sha256, signed_sha256, place, time_zone, reference)
  values (o.id, o.owner_id, coalesce(p_kind, 'acceptance'), p_signature, p_signed_document, p_original_document,
          p_original_sha256, p_signed_sha256, nullif(trim(p_place), ''), p_time_zone, v_ref);
  update public.job_offers set status = 'signed', signed_at = now(), updated_at = now() where id = o.id;
  insert into public.offer_events (offer_id, owner_id, kind, message) values (o.id, o.owner_id, 'signed', v_ref);
  return jsonb_build_object('reference', v_ref);
end $$;
